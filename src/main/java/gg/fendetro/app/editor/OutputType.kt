package gg.fendetro.app.editor

class OutputType {
    companion object {
        /**
         * This is a var, so any caller can reassign it for everyone.
         */
        var TYPE_VIDEO = "video"
    }
}

/*
 * Status values posted by LiveDataLruStorage: Loading while a request runs, then Loaded or Failed.
 */
package gg.fendetro.app.other

enum class LoadingStatus {
    Loading,
    Loaded,
    Failed
}

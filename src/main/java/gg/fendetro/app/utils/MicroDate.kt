/*
 * A Date built from a millisecond timestamp, adding no members of its own.
 */
package gg.fendetro.app.utils

import java.util.Date

class MicroDate(date: Long) : Date(date)

/*
 * Holds a contact's name and phone, with an optional User that defaults to null.
 */
package gg.fendetro.app.data.entity

data class Contact(
    val user: User? = null,
    val name: String,
    val phone: String
)

package gg.fendetro.app.ui.invitecontacts

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import gg.fendetro.app.R
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Contact
import gg.fendetro.app.data.entity.Section
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.ui.invitecontacts.InviteContactsAdapter.Companion.TYPE_DIVIDER_JOIN
import gg.fendetro.app.ui.invitecontacts.InviteContactsAdapter.Companion.TYPE_DIVIDER_JOINED
import gg.fendetro.app.ui.invitecontacts.InviteContactsAdapter.Companion.TYPE_DIVIDER_LETTER
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class InviteContactsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Lazy, so the device contacts are read only once READ_CONTACTS is granted, and once per
     * ViewModel. Contacts already on the service come first, the others follow under letter
     * dividers. When the server can't be asked, every contact is shown as one to invite.
     */
    val contacts: LiveData<List<Any>> by lazy {
        val result = MutableLiveData<List<Any>>()
        Single.fromCallable { readContacts() }
            .flatMap { deviceContacts ->
                userRepository.getUsersByPhone(deviceContacts.map { it.phone })
                    .map { toItems(deviceContacts, if (it.status == "ok") it.users else emptyList()) }
                    .onErrorReturn { toItems(deviceContacts, emptyList()) }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(it)
            }, {
                result.postValue(emptyList())
            })
        result
    }

    /**
     * Every phone number on the device with its contact's name, sorted by name. Numbers keep only
     * their digits and a leading plus, and each number is listed once.
     */
    private fun readContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        context.contentResolver.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER),
            null,
            null,
            "${Phone.DISPLAY_NAME} ASC"
        )?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME)
            val numberIndex = cursor.getColumnIndex(Phone.NUMBER)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex) ?: continue
                val phone = cursor.getString(numberIndex)?.filter { it.isDigit() || it == '+' }
                if (phone.isNullOrEmpty()) continue
                contacts.add(Contact(name = name, phone = phone))
            }
        }
        return contacts.distinctBy { it.phone }
    }

    /**
     * The server answers each user with the phone number it was found by.
     */
    private fun toItems(deviceContacts: List<Contact>, users: List<User>): List<Any> {
        val usersByPhone = users.associateBy { it.phone }
        val (joined, others) = deviceContacts
            .map { it.copy(user = usersByPhone[it.phone]) }
            .partition { it.user != null }

        val items = mutableListOf<Any>()
        if (joined.isNotEmpty()) {
            items.add(Section(TYPE_DIVIDER_JOINED, context.getString(R.string.invite_contacts_joined)))
            items.addAll(joined)
        }
        if (others.isNotEmpty()) {
            items.add(Section(TYPE_DIVIDER_JOIN, context.getString(R.string.invite_contacts_join)))
            var letter: String? = null
            for (contact in others) {
                val first = contact.name.take(1).uppercase()
                if (first != letter) {
                    letter = first
                    items.add(Section(TYPE_DIVIDER_LETTER, first))
                }
                items.add(contact)
            }
        }
        return items
    }
}

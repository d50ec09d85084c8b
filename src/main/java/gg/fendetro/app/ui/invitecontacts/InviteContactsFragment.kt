/*
 * Lists the device's contacts so the user can invite them by SMS, but only once READ_CONTACTS is
 * granted. onViewCreated binds the layout and sets up the toolbar and the list. It then asks for
 * the permission through the generated getContactsWithPermissionCheck, and the answer leads to
 * getContacts or permissionDenied. getContacts shows the loader until the ViewModel's contacts
 * arrive, then appends them to the adapter. The binding exists only from onViewCreated to
 * onDestroyView, so views may be touched only in between.
 */
package gg.fendetro.app.ui.invitecontacts

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentInviteContactsBinding
import javax.inject.Inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@AndroidEntryPoint
@RuntimePermissions
class InviteContactsFragment : Hilt_InviteContactsFragment(R.layout.fragment_invite_contacts),
    InviteContactsAdapter.OnSendSms {

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel: InviteContactsViewModel by viewModels()
    private lateinit var adapter: InviteContactsAdapter

    private var _views: FragmentInviteContactsBinding? = null
    /**
     * Throws when read before onViewCreated or after onDestroyView.
     */
    private val views get() = _views!!

    /**
     * Set only by the last onboarding page; the screen is then the end of onboarding.
     */
    private val isOnBoarding: Boolean
        get() = arguments?.getBoolean(IS_ON_BOARDING) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentInviteContactsBinding.bind(view)
        // Built with the view, because the adapter only appends and the contacts are delivered
        // again to every new view.
        adapter = InviteContactsAdapter(authProvider, userRepository, this)

        (activity as? AppCompatActivity)?.also {
            it.setSupportActionBar(views.toolbar)
            it.setTitle(R.string.invite_contacts_title)
            // During onboarding there is no way back, only the cancel button that ends it.
            it.supportActionBar?.setDisplayHomeAsUpEnabled(!isOnBoarding)
        }
        views.cancel.visibility = if (isOnBoarding) View.VISIBLE else View.GONE
        views.cancel.setOnClickListener {
            // Reachable only during onboarding, since the button is hidden otherwise.
            findNavController().navigate(R.id.action_after_global_login)
        }

        views.listContacts.layoutManager = LinearLayoutManager(context)
        views.listContacts.adapter = adapter

        // Must come after the adapter is attached. When the permission is already held,
        // getContacts may run at once and append to the adapter.
        getContactsWithPermissionCheck()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not held while the fragment itself lives on.
        _views = null
        super.onDestroyView()
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun getContacts() {
        views.loader.visibility = View.VISIBLE
        // viewLifecycleOwner stops delivery after onDestroyView, when reading views would throw.
        viewModel.contacts.observe(viewLifecycleOwner) {
            views.loader.visibility = View.GONE
            adapter.addItems(it)
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun permissionDenied() {
        views.loader.visibility = View.GONE
        // On denial the list stays empty and only this explanation shows.
        views.textInfo.visibility = View.VISIBLE
        views.textInfo.setText(R.string.invite_contacts_permission_denied)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls getContacts or
        // permissionDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Opens the SMS app with the invitation addressed to the contact.
     */
    override fun send(phone: String) {
        startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")).apply {
                // sms_body is the extra that SMS apps read for the prefilled message text.
                putExtra("sms_body", getString(R.string.invite_contacts_sms))
            }
        )
    }

    companion object {
        const val IS_ON_BOARDING = "IS_ON_BOARDING"
    }
}

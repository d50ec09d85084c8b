/*
 * Declares the one method that a component implements to fill in an InviteContactsFragment's
 * dependencies.
 */
package gg.fendetro.app.ui.invitecontacts;

public interface InviteContactsFragment_GeneratedInjector {
  void injectInviteContactsFragment(InviteContactsFragment inviteContactsFragment);
}

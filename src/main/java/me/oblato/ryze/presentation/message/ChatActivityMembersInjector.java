/*
 * Fills ChatActivity's three package-private dependencies from Dagger providers. The constructor
 * and the static create are equivalent. injectMembers rejects a null activity with
 * NullPointerException and calls get() on every provider each time, so whether instances are
 * shared depends on the providers. The assert checks run only when Java assertions are enabled.
 */
package me.oblato.ryze.presentation.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;

public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<AccountManager> accountRepoProvider;
  private final Provider<ServiceRepository> orderRepoProvider;
  private final Provider<ImManager> messageSenderProvider;

  public ChatActivityMembersInjector(Provider<AccountManager> accountRepoProvider,
      Provider<ServiceRepository> orderRepoProvider,
      Provider<ImManager> messageSenderProvider) {
    assert accountRepoProvider != null;
    this.accountRepoProvider = accountRepoProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert messageSenderProvider != null;
    this.messageSenderProvider = messageSenderProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<AccountManager> accountRepoProvider,
      Provider<ServiceRepository> orderRepoProvider,
      Provider<ImManager> messageSenderProvider) {
    return new ChatActivityMembersInjector(accountRepoProvider, orderRepoProvider, messageSenderProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment order has no effect; ChatActivity reads these fields only after the inject
    // call in onCreate.
    instance.accountRepository = accountRepoProvider.get();
    instance.orderRepository = orderRepoProvider.get();
    instance.messageSender = messageSenderProvider.get();
  }

}

/*
 * Holds one Store reference, fixed when the owner is built.
 */
package app.cache;

import app.store.Store;

public class StoreOwner {
  public final Store store;

  public StoreOwner(Store store) {
    this.store = store;
  }
}

/*
 * Takes the callback list stored in RequestManager.pending under its key, removing it so each list
 * is delivered at most once.
 */
package allaren;

import java.util.ArrayList;

// Hands a result to every callback still waiting under this key.
public class PendingCallbackDispatcher implements Callbacks.Callback<RequestManager.Result> {
    public final String key;

    public PendingCallbackDispatcher(String key) {
        this.key = key;
    }

    @Override
    public void onResult(RequestManager.Result result) {
        ArrayList<Callbacks.Callback<RequestManager.Result>> callbacks;
        // The list is removed under the lock, but the callbacks run after the lock is released.
        synchronized (RequestManager.lock) {
            callbacks = RequestManager.pending.get(key);
            // No list means none was registered or another result already took it.
            if (callbacks == null) {
                return;
            }
            RequestManager.pending.remove(key);
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onResult(result);
        }
    }
}

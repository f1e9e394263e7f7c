/*
 * Forwards Retrofit results to a wrapped callback until cancelar is called. After that, both
 * success and failure are dropped, and each one leaves a debug log line instead of reaching the
 * wrapped callback.
 */
package br.jus.justicaeleitoral.ondevoto.repositorios;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CallbackAdapter<T> implements Callback<T> {
    private final Callback<T> callback;
    /**
     * Starts false and only ever turns true, so once cancelled there is no way to resume
     * forwarding.
     */
    private boolean cancelado;

    public CallbackAdapter(Callback<T> callback) {
        this.callback = callback;
        cancelado = false;
    }

    public void cancelar() {
        cancelado = true;
    }

    @Override
    public void success(T t, Response response) {
        if (!cancelado) {
            callback.success(t, response);
        } else {
            Log.d("onde_voto", "callback cancelado em success()");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!cancelado) {
            callback.failure(error);
        } else {
            Log.d("onde_voto", "callback cancelado em failure()");
        }
    }
}

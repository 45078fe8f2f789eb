package rpc;

import android.os.Binder;

import com.mirazo.shared.Communication.CommService;

/**
 * Binder that CommService hands to bound activities and fragments so they can reach the service.
 */
public class CommBinder extends Binder {
    private final CommService service;

    public CommBinder(CommService service) {
        this.service = service;
    }

    public CommService getService() {
        return service;
    }
}

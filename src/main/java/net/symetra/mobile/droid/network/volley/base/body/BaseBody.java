/*
 * Base for request bodies; generateBody serializes the concrete subclass's fields to JSON using a
 * new Gson instance on each call.
 */
package net.symetra.mobile.droid.network.volley.base.body;

import com.google.gson.Gson;

public abstract class BaseBody {

    public String generateBody() {
        return new Gson().toJson(this);
    }
}

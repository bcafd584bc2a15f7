/*
 * Final class whose constructor takes an int; it declares no fields or accessors.
 */
package com.qualador.ace.event;

public final class RequestCode {

    public RequestCode(int requestCode) {
        super();
    }

}

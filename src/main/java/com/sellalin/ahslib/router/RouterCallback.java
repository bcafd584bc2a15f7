/*
 * Single notification that Router.invokeCallback sends to whatever callback was last registered
 * with setCallback.
 */
package com.sellalin.ahslib.router;

public interface RouterCallback {

	void onComplete();
}

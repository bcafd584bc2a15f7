/*
 * Adds a public payload of any type T to the inherited code and message fields.
 */
package com.qualador.ace.entiry.base;

public class Model<T> extends BasePojo {

    public T data;

}

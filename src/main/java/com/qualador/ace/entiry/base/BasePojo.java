/*
 * Holds a numeric code and two message strings as public fields; toString prints all three inside
 * braces.
 */
package com.qualador.ace.entiry.base;

public class BasePojo {
    public int code;
    public String message;
    public String resultMessage;


    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }
}

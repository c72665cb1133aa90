/*
 * A plain holder with a single public string field and no behavior.
 */
package com.alvivel.telugufolk.Utils;

public class Login {

    public String isLogin;
}

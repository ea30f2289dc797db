/*
 * Callback pair with no arguments, anyAction and onDismiss, returning nothing.
 */
package com.valdelix.callback;

public interface OnAnyScreenActionListener {
    void anyAction();

    void onDismiss();
}

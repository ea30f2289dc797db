// Stand-in for the User Messaging Platform's FormError, which no registry here serves: the stand-in never fails.
package com.google.android.ump;

public class FormError {
}

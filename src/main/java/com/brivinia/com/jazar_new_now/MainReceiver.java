package com.brivinia.com.jazar_new_now;

import com.talvaTia.talvaTiaLib.C2DMReceiver;

/**
 * Receiver for c2dm messages.
 */

public class MainReceiver extends C2DMReceiver {

}

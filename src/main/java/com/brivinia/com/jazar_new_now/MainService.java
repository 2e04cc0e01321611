package com.brivinia.com.jazar_new_now;

import com.talvaTia.talvaTiaLib.LocalService;

/**
 * The app's local service.
 */

public class MainService extends LocalService {

}

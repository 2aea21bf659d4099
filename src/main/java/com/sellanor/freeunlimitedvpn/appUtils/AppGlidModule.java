/*
 * Extends Glide's AppGlideModule without overriding anything, keeping its inherited defaults.
 */
package com.sellanor.freeunlimitedvpn.appUtils;

import com.bumptech.glide.module.AppGlideModule;

public class AppGlidModule extends AppGlideModule {
}

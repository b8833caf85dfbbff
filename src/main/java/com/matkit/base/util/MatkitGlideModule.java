/*
 * Acts as the app's Glide module through Glide's annotation processing. It swaps Glide's network
 * loader so every GlideUrl is fetched as an InputStream through the OkHttp client that
 * Configuration.httpClient() returns.
 */
package com.matkit.base.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import io.swagger.client.Configuration;

/** Glide fetches images with the app's OkHttp client, so they come from the service address too. */
@GlideModule
public final class MatkitGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the loaders Glide had registered for this model and data pair, so no other
        // network stack handles these images.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(Configuration.httpClient()));
    }
}

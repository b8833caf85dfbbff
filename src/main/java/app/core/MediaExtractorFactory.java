/*
 * Groups several single-method callbacks into one final class: building a container extractor,
 * adding a product-fields builder to a query builder, forwarding a bitmap, and rebuilding a
 * PlaybackException from a Bundle. The four shared instances differ only in their type code, since
 * no method here reads it.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.uxcam.internals.ej;
import com.uxcam.internals.gb_2;

import app.api.ProductFieldsBuilder;
import app.api.StatusCallback;

import container.ContainerExtractor;

import java.util.Map;

import extractors.ExtractorFactory;
import extractors.ExtractorFactoryDefaults;

// One class serving several single-method interfaces; the shared instances differ only by type.
public final class MediaExtractorFactory implements f_2.a_2, ExtractorFactory , com.shopify.buy3.b_2.u6_2 , StatusCallback , ej {
	public static final MediaExtractorFactory TYPE_1_INSTANCE = new MediaExtractorFactory(1);
	public static final MediaExtractorFactory TYPE_2_INSTANCE = new MediaExtractorFactory(2);
	public static final MediaExtractorFactory TYPE_12_INSTANCE = new MediaExtractorFactory(12);
	public static final MediaExtractorFactory TYPE_13_INSTANCE = new MediaExtractorFactory(13);
	/**
	 * Set once in the constructor and never changed afterward.
	 */
	public final int type;

	@Override
	public Extractor[] createExtractors() {
		// Each call returns a fresh one-element array, so callers never share an extractor
		// instance.
		return new Extractor[]{new ContainerExtractor()};
	}

	@Override
	public void g(com.shopify.buy3.b_2.t6_2 builder) {
		builder.f(new ProductFieldsBuilder());
	}

	public MediaExtractorFactory(int type) {
		this.type = type;
	}

	@Override
	public void a(Bitmap bitmap) {
		gb_2.a(bitmap);
	}

	public @Override void onResult(boolean success, Object[] msg) {
	}

	public @Override f_2 f(Bundle bundle) {
		// The return type requires PlaybackException to be assignable to f_2.
		return new PlaybackException(bundle);
	}

	@Override
	public Extractor[] createExtractors(Uri uri, Map headers) {
		// Hands this factory, the uri and the headers to ExtractorFactoryDefaults instead of
		// picking extractors here.
		return ExtractorFactoryDefaults.createExtractors(this, uri, headers);
	}
}

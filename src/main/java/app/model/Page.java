/*
 * Persisted product record whose list fields are x0_2 collections created empty at construction,
 * so a new instance never has null lists. Scalar fields are public. Accessors expose the id,
 * title, share link, favourite flag and the two variant lists, and setDescription writes
 * htmlDescription.
 */
package app.model;

import com.matkit.base.model.Media;

import io.realm.x0_2;
import model.Image;
import z7.Metafield;

/** A stored shop product with its variants, images, videos, metafields, tags, review summary and favourite flag. */
public class Page extends io.realm.c1_2 {
    public String id;
    public String handle;
    public String title;
    public String htmlDescription;
    public String shareLink;
    public boolean favorite;
    public x0_2<VariantType> variantTypes = new x0_2<>();
    public x0_2<ProductVariant> variants = new x0_2<>();
    public x0_2<Metafield> metafields = new x0_2<>();
    public x0_2<String> tags = new x0_2<>();
    public x0_2<Image> images = new x0_2<>();
    public x0_2<Media> media = new x0_2<>();
    public float averageRating;
    public long totalReviewCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.htmlDescription = description;
    }

    public String getShareLink() {
        return shareLink;
    }

    /** The address of the product's first image; null when it has none. */
    public String getImageUrl() {
        // Only the first image counts: images [a, b] give a's url, and an empty list gives null
        // instead of throwing.
        return images.isEmpty() ? null : images.get(0).url;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public x0_2<VariantType> getVariantTypes() {
        return variantTypes;
    }

    public x0_2<ProductVariant> getVariants() {
        return variants;
    }
}

/*
 * Builds a variant picker for one product. The product is looked up from the "productId" extra,
 * and one VariantAdapter feeds two RecyclerViews, one for the variants and one, through its
 * optionAdapter, for the options. A quantity row and the product photo are then inserted into the
 * layout around them. On the add button, addToBasket hands the adapter's selected variant and the
 * number in quantityText to the application basket. It then posts a BasketChangedEvent, runs an
 * ActionRunner and closes the screen.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.VariantAdapter;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import org.greenrobot.eventbus.EventBus;

import app.callback.ClickHandler;
import app.callback2.ChooseVariantClickListener;
import app.callback2.ShowPhotoClickListener;
import app.event.BasketChangedEvent;
import app.launch.ActionRunner;
import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;
import loyalty.web.UiTask;

/**
 * Choose a variant and a quantity of a product (extra "productId") and put it in the basket; a tap on
 * the product's photo opens it in the photo viewer.
 */
public class ChooseVariantActivity extends MatkitBaseActivity {
    public String productId;
    /**
     * Holds the quantity as plain decimal text, starting at "1". The plus button and addToBasket
     * both parse it with Integer.parseInt, so it must only ever hold digits or a
     * NumberFormatException follows.
     */
    public TextView quantityText;
    /**
     * Its selected field decides what addToBasket adds, and its optionAdapter drives the second
     * list built in onCreate.
     */
    public VariantAdapter variantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        productId = getIntent().getStringExtra("productId");
        // page is used without a null check in the lines that follow, so a product must exist for
        // this id or onCreate throws.
        Page page = FilterUtils.findProductById(n0_2.b0(), productId);
        ((MatkitTextView) findViewById(R.id.titleTv)).setText(page.getTitle());
        findViewById(R.id.backIv).setOnClickListener(new ChooseVariantClickListener(this, 0));
        MatkitButton basket = findViewById(R.id.actionBtn);
        basket.setText(R.string.button_title_basket);
        basket.setVisibility(android.view.View.VISIBLE);
        basket.setOnClickListener(new ChooseVariantClickListener(this, 1));
        variantAdapter = new VariantAdapter(this, page);
        RecyclerView variants = findViewById(R.id.recyclerView);
        variants.setLayoutManager(new LinearLayoutManager(this));
        variants.setAdapter(variantAdapter);
        LinearLayout quantityRow = new LinearLayout(this);
        MatkitButton minus = new MatkitButton(this);
        minus.setText("-");
        minus.setOnClickListener(new ClickHandler(this));
        quantityText = new MatkitTextView(this);
        quantityText.setText("1");
        MatkitButton plus = new MatkitButton(this);
        plus.setText("+");
        // Parses the current text, adds one and writes it back, so "3" becomes "4". No upper limit
        // is applied here.
        plus.setOnClickListener(v -> quantityText.setText(String.valueOf(Integer.parseInt(quantityText.getText().toString()) + 1)));
        quantityRow.addView(minus);
        quantityRow.addView(quantityText);
        quantityRow.addView(plus);
        RecyclerView options = new RecyclerView(this);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(variantAdapter.optionAdapter);
        // The new views go into the grandparent of the variant list, cast to LinearLayout, so the
        // layout must nest that list two levels inside a LinearLayout.
        LinearLayout root = (LinearLayout) variants.getParent().getParent();
        // Inserting at childCount - 1 places a view just before the last child. With 3 children,
        // options goes to index 2, then the quantity row goes to index 3, and both end up ahead of
        // the old last child.
        root.addView(options, root.getChildCount() - 1);
        root.addView(quantityRow, root.getChildCount() - 1);
        ImageView photo = new ImageView(this);
        photo.setOnClickListener(new ShowPhotoClickListener(this));
        // Index 1 puts the photo right after root's first child, above the lists and the quantity
        // row.
        root.addView(photo, 1);
        Glide.with(this).load(page.getImageUrl()).into(photo);
        MatkitButton add = findViewById(R.id.bottomBtn);
        add.setText(R.string.button_title_add_to_basket);
        add.setVisibility(android.view.View.VISIBLE);
        add.setOnClickListener(v -> addToBasket());
    }

    /** Puts the chosen variant in the basket and goes to the basket; a sold-out one gets the back-in-stock notice. */
    public void addToBasket() {
        // With no variant chosen the tap does nothing.
        if (variantAdapter.selected == null) {
            return;
        }
        // A variant not available for sale never reaches the basket; UiTask runs instead and the
        // screen stays open.
        if (!variantAdapter.selected.availableForSale) {
            new UiTask(this).run();
            return;
        }
        // The quantity is read from the on-screen text at the moment of the tap, so the latest
        // plus or minus press counts.
        MatkitApplication.instance.addToBasket(variantAdapter.selected, Integer.parseInt(quantityText.getText().toString()));
        // Posted only after the basket has changed, so subscribers see the new content.
        EventBus.getDefault().post(new BasketChangedEvent());
        new ActionRunner((android.content.Context) this).run();
        finish();
    }
}

/*
 * Opens the photo screen for the variant screen's product. The launch carries the product id and
 * the extra from=chooseVariant.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.util.AppUtils;

public class ShowPhotoClickListener implements View.OnClickListener {

  public final ChooseVariantActivity activity;

  public ShowPhotoClickListener(ChooseVariantActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The photo activity class is looked up by the key "showPhoto" on every click.
    Class aClass = AppUtils.getActivityClass("showPhoto", false);
    Intent intent = new Intent(activity, aClass);
    intent.putExtra("productId", activity.productId);
    intent.putExtra("from", "chooseVariant");
    activity.startActivity(intent);
  }
}

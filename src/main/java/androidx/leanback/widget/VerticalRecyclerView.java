package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's vertical leanback list, as the layouts name it.
 */
public class VerticalRecyclerView extends VerticalGridView {
  /**
   * This class adds no behaviour of its own. The three constructors let layouts inflate it just
   * like VerticalGridView.
   */
  public VerticalRecyclerView(Context context) {
    super(context);
  }

  public VerticalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}

/*
 * Adds wrap-around D-pad navigation to a leanback horizontal grid. When loopable is set,
 * dispatchKeyEvent catches left and right presses at either end and moves the selection itself.
 * Every other event goes on to the grid unchanged.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The app's horizontal leanback list, as the layouts name it. A loopable list goes from its last
 * item on to its first, and back.
 */
public class HorizontalRecyclerView extends HorizontalGridView {
  private boolean loopable;

  public HorizontalRecyclerView(Context context) {
    super(context);
  }

  public HorizontalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public boolean isLoopable() {
    return loopable;
  }

  public void setLoopable(boolean loopable) {
    this.loopable = loopable;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only key-down events are checked, so key-up events always reach the grid. With no adapter,
    // nothing wraps.
    if (loopable && event.getAction() == KeyEvent.ACTION_DOWN && getAdapter() != null) {
      int last = getAdapter().getItemCount() - 1;
      // With 5 items, last is 4, so a right press on item 4 selects item 0 and the event is
      // consumed. The last > 0 test stops a one-item list from wrapping onto itself.
      if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && getSelectedPosition() == last && last > 0) {
        setSelectedPosition(0);
        return true;
      }
      if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && getSelectedPosition() == 0 && last > 0) {
        setSelectedPosition(last);
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }
}

/*
 * Reflects on the generated DataBinderMapper to find which R.layout entries data binding handles.
 * It inflates each one through DataBindingUtil, through the binding class's own inflate, and
 * plainly followed by bind, then checks that all three agree. A layout counts as mapped only when
 * the mapper returns that layout's own id for the tag "layout/<name>_0".
 */
package com.torsaza.driver.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsaza.driver.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout the data binding mapper knows inflates into its own binding with each bound view present. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // A real AppCompat activity gives the inflater a themed context.
        ViewGroup parent = new FrameLayout(Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Method layoutOf = Class.forName("android.databinding.DataBinderMapper").getDeclaredMethod("getLayoutId", String.class);
        layoutOf.setAccessible(true);
        // getLayoutId is an instance method, so a mapper instance is built through its public
        // no-argument constructor.
        Object mapper = layoutOf.getDeclaringClass().getConstructor().newInstance();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String tag = "layout/" + layout.getName() + "_0";
            // Skips layouts whose tag maps to a different id or to none, which are layouts outside
            // data binding.
            if ((int) layoutOf.invoke(mapper, tag) != layout.getInt(null)) {
                continue;
            }
            mapped++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), parent, false);
            assertNotNull(layout.getName(), binding);
            // Plain inflation keeps the root tag that data binding reads, and that tag must be
            // exactly the probed one.
            View unbound = inflater.inflate(layout.getInt(null), parent, false);
            assertEquals(layout.getName(), tag, unbound.getTag());
            // the binding class's own inflate names this layout, and binding by tag picks the same class
            assertEquals(layout.getName(), binding.getClass(), binding.getClass()
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false).getClass());
            assertEquals(layout.getName(), binding.getClass(), DataBindingUtil.bind(unbound).getClass());
            // Every non-static View field of the binding, one per bound view, must be non-null
            // after inflation.
            for (Field f : binding.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (!Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                    assertNotNull(layout.getName() + "." + f.getName(), f.get(binding));
                }
            }
        }
        // Pins the total, so adding or removing a binding layout fails here until the number is
        // changed.
        assertEquals(50, mapped);
    }
}

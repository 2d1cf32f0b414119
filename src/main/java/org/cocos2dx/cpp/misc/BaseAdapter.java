/*
 * Drives both a RecyclerView and, through asPagerAdapter, a ViewPager from one list of view
 * models. Each item's getLayoutId picks the layout to inflate, and the shared bind step sets the
 * item as BR.viewModel and runs the binding at once. The list is held, not copied, so the adapters
 * show whatever it holds at the time they are asked.
 */
package org.cocos2dx.cpp.misc;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.cocos2dx.cpp.BR;

/**
 * Shows view models through data binding: each item's layout is its view type, and the item is
 * bound to it as viewModel.
 */
public class BaseAdapter<T extends BaseVM> extends RecyclerView.Adapter<BaseAdapter.Holder> {
    /**
     * Held by reference, so changes made to it later show up only after the RecyclerView or pager
     * is told to refresh.
     */
    private final List<T> items;

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the layout id, items using the same layout share recycled
        // holders; for example an item_app id here reaches onCreateViewHolder as the layout to
        // inflate.
        return items.get(position).getLayoutId();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder.binding, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The same items as pages, one page an item.
     */
    public PagerAdapter asPagerAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final T item = items.get(position);
                // attachToRoot is true here because a PagerAdapter has to add its page to the
                // container itself.
                final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), item.getLayoutId(), container, true);
                bind(binding, item);
                // The root view is the key object, which is why isViewFromObject can compare by
                // identity and destroyItem can cast it back to View.
                return binding.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
    }

    /**
     * Running the pending bindings at once fills the views before they are measured, so a recycled
     * holder never shows the previous item's data.
     */
    private static void bind(ViewDataBinding binding, BaseVM item) {
        binding.setVariable(BR.viewModel, item);
        binding.executePendingBindings();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so a recycled holder can be bound to a new item without inflating
         * again.
         */
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

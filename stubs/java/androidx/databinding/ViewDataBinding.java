// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served): the base of
// the generated binding classes. It maps a layout's views into the binding's slots (by the
// "layout/..." and "binding_N" tags, else by id), schedules executeBindings on the main thread
// when a variable or an observed LiveData changes, and runs it at once on executePendingBindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final int BINDING_NUMBER_START = BINDING_TAG_PREFIX.length();

    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    final ViewDataBinding binding = getBinding(v);
                    binding.mRebindRunnable.run();
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // wait until the root is on screen
                mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };

    private boolean mPendingRebind = false;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    /**
     * Each observer and its binding are held by strong references here, while the library wraps
     * them in weak references so an unused binding can still be collected.
     */
    private final LiveDataListener[] mLocalFieldObservers;
    private final View mRoot;
    private final Handler mUIThreadHandler;
    protected final DataBindingComponent mBindingComponent;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
        mRoot = root;
        // No thread check here: the library throws IllegalStateException when the creating thread
        // has no Looper, and on API 16 and up it schedules rebinds with Choreographer rather than
        // this main-looper Handler.
        mUIThreadHandler = new Handler(Looper.getMainLooper());
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    protected void setRootTag(View view) {
        // The binding is stored as the view's plain tag, so getBinding reads that same tag; the
        // library keeps it under the key R.id.dataBinding, which leaves the plain string tags that
        // mapBindings reads untouched.
        view.setTag(this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(this);
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        // executeBindings runs directly here, while the library first notifies any
        // OnRebindCallback registered with addOnRebindCallback, which can halt the rebind, and
        // after it tells them the binding is done.
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    protected void requestRebind() {
        if (mLifecycleOwner != null) {
            Lifecycle.State state = mLifecycleOwner.getLifecycle().getCurrentState();
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                // OnStartListener binds when the owner starts
                return;
            }
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind is posted as a Runnable to the main-thread Handler; the library posts a
        // Choreographer frame callback instead on API 16 and up, so there the rebind waits for the
        // next frame.
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // observe() hands over the current value; executeBindings reads it already
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            if (observable == null) {
                return unregisterFrom(localFieldId);
            }
            LiveDataListener listener = mLocalFieldObservers[localFieldId];
            if (listener != null && listener.mTarget == observable) {
                return false;
            }
            unregisterFrom(localFieldId);
            listener = new LiveDataListener(this, localFieldId, observable);
            mLocalFieldObservers[localFieldId] = listener;
            listener.setLifecycleOwner(mLifecycleOwner);
            return true;
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        LiveDataListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        return false;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    static ViewDataBinding getBinding(View v) {
        if (v != null) {
            Object tag = v.getTag();
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    /**
     * The includes argument is never read here, so included layouts are not bound; the library
     * uses it to bind each included layout's views to a nested binding of its own.
     */
    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // already bound by a binding of its own
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                final int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt(tag, BINDING_NUMBER_START);
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(bindingComponent, viewGroup.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        final int end = str.length();
        int val = 0;
        for (int i = startIndex; i < end; i++) {
            val *= 10;
            char c = str.charAt(i);
            val += (c - '0');
        }
        return val;
    }

    /** The layouts a layout pulls in with include, by slot; none of this app's layouts has any. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    private static class LiveDataListener implements Observer<Object> {
        private final ViewDataBinding mBinder;
        private final int mLocalFieldId;
        private final LiveData<?> mTarget;
        private LifecycleOwner mLifecycleOwner;

        LiveDataListener(ViewDataBinding binder, int localFieldId, LiveData<?> target) {
            mBinder = binder;
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (mLifecycleOwner != null) {
                mTarget.removeObserver(this);
            }
            mLifecycleOwner = lifecycleOwner;
            if (lifecycleOwner != null) {
                mTarget.observe(lifecycleOwner, this);
            }
        }

        void unregister() {
            mTarget.removeObserver(this);
        }

        @Override
        public void onChanged(Object o) {
            mBinder.handleFieldChange(mLocalFieldId, mTarget, 0);
        }
    }

    private static class OnStartListener implements LifecycleEventObserver {
        /**
         * The binding is held by a strong reference here, while the library keeps only a weak
         * reference so the lifecycle owner does not keep the binding alive.
         */
        private final ViewDataBinding mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = binding;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                mBinding.executePendingBindings();
            }
        }
    }
}

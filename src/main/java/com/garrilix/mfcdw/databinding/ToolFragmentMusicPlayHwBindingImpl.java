/*
 * Binds the music-play screen's views to a view model and a click handler through Android data
 * binding. Setting the view model, or a change in a watched LiveData, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings later takes those bits, reads only the LiveData they call
 * for, and pushes text and visibility into the views. Click listeners are attached on a full
 * invalidation and send every click through _internalCallbackOnClick, which reads the current
 * click handler at click time. The included title bar binding is invalidated, checked for pending
 * work and executed together with this one.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.mfcdw.BrIds;

import unnamed.ClickListener;

/**
 * Implements ClickListener.ClickHandler so the four ClickListener instances built in the
 * constructor can call back into _internalCallbackOnClick.
 */
public class ToolFragmentMusicPlayHwBindingImpl extends ToolFragmentMusicPlayHwBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array covers all 14 binding slots; slot 0, the root, holds one included title-bar
        // layout whose binding lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"title_bar_transparent_white"}, new int[]{8}, new int[]{R.layout.title_bar_transparent_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expressions take slots 9 to 13, after the tagged slots 0
        // to 7 and the include in slot 8.
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.flTranslucent, 9);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.imageView10, 10);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.magicIndicator, 11);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.musicProgressView, 12);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.musicIv, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The four listeners are built once in the constructor and are only attached in
     * executeBindings when the full-invalidation bit 0x80 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root once and fills a 14-slot array, indexed as set up in the static
     * block, which the private constructor then unpacks.
     */
    public ToolFragmentMusicPlayHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicPlayHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields: the title bar binding (id 0) and four
        // LiveData values (ids 1 to 4), matching the cases in onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) bindings[8]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (com.garrilix.mfcdw.widget.IndicatorProgressView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[1]
                );
        // Tags used to locate these views during mapBindings are cleared once the views have been
        // found.
        this.btnFavorite.setTag(null);
        // Links the included title-bar binding to this one so that it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCurrentTime.setTag(null);
        this.vPause.setTag(null);
        this.vPlay.setTag(null);
        this.vVideo.setTag(null);
        this.ivFavorite.setTag(null);
        this.tvMusicTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new unnamed.ClickListener(this, 4);
        mCallback2 = new unnamed.ClickListener(this, 2);
        mCallback3 = new unnamed.ClickListener(this, 3);
        mCallback1 = new unnamed.ClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings writes every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x80 alone is enough because every mask tested in
                // executeBindings includes it, so every block runs.
                mDirtyFlags = 0x80L;
        }
        // The included title bar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work may sit in the included binding alone, so its state counts as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the variable is reported as not
        // applied.
        boolean variableSet = true;
        if (BrIds.VM == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolMusicPlayHuaWeiViewModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setProxyClick((com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolMusicPlayHuaWeiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four view-model masks (0xa2, 0xa4, 0xa8, 0xb0), so a new view
            // model re-reads every LiveData and registers observers on the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrIds.VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x40 appears in no mask in executeBindings, so no view is rewritten; the new
            // handler takes effect because each click reads mProxyClick when it happens.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BrIds.CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData values bound here are observed only with a lifecycle owner, so the same owner
        // is handed to the included title bar.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (1 to
        // 4), or 0 for the title bar; a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) object, fieldId);
            case 1 :
                return onChangePlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMusicData((androidx.lifecycle.MutableLiveData<com.garrilix.mfcdw.player.music.MusicData>) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding TitleBar, int fieldId) {
        // Only a whole-object change (BrIds.ALL) marks the title bar dirty; changes to single
        // properties return false and cause no rebind.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Playing, int fieldId) {
        // Bit 0x2 reruns the playing block and the vPause/vPlay visibility update on the next
        // executeBindings.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Local field 2 is registered from vm.getCurrentTime(); bit 0x4 reruns that read and the
        // tvCurrentTime text update.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicData(androidx.lifecycle.MutableLiveData<com.garrilix.mfcdw.player.music.MusicData> MusicData, int fieldId) {
        // Bit 0x8 reruns the current-music read and updates both vVideo and tvMusicTitle.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Local field 4 is registered from vm.getFavorite() in executeBindings; bit 0x10 reruns
        // the btnFavorite/ivFavorite visibility pair.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean playingGetValue = null;
        // Read once into a local, so a setViewModel call during this pass cannot mix two view
        // models in one pass.
        com.garrilix.mfcdw.viewmodel.ToolMusicPlayHuaWeiViewModel vm = mViewModel;
        int playingVPlayJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int vmFavoriteVFavoriteJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        int playingVPauseJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String vmCurrentTimeGetValue = null;
        int vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        com.garrilix.mfcdw.player.music.MusicData vmCurrentMusicGetValue = null;
        java.lang.Boolean favoriteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> playing = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrentTime = null;
        androidx.lifecycle.MutableLiveData<com.garrilix.mfcdw.player.music.MusicData> vmCurrentMusic = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFavorite = null;
        java.lang.String musicDataGetMusicName = null;

        // 0xbe is the union of the four view-model masks; every LiveData read is skipped when only
        // the title bar (0x1) or the click handler (0x40) changed.
        if ((dirtyFlags & 0xbeL) != 0) {


            // 0xa2 means full rebind 0x80, view model 0x20 or playing 0x2; for example,
            // setViewModel alone gives 0x20, which passes this test and every mask below.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.playing
                        playing = vm.getPlaying();
                    }
                    // Registers local field 1 on this LiveData, dropping any earlier one, or
                    // clears the slot when playing is null, so later values reach onChangePlaying.
                    updateLiveDataRegistration(1, playing);


                    // A null LiveData or a null value leaves playingGetValue null, which safeUnbox
                    // turns into false: vPlay then shows and vPause is gone.
                    if (playing != null) {
                        // read vm.playing.getValue()
                        playingGetValue = playing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.playing.getValue())
                    boolean playingVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(playingGetValue);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(playingVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read vm.playing.getValue() ? View.GONE : View.VISIBLE
                    playingVPlayJavaLangObjectNullViewGONEViewVISIBLE = ((playingVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.playing.getValue() ? View.VISIBLE : View.GONE
                    playingVPauseJavaLangObjectNullViewGONEViewVISIBLE = ((playingVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLEVPlayJavaLangObjectNullViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // 0xa4 means full rebind 0x80, view model 0x20 or current time 0x4.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.currentTime
                        vmCurrentTime = vm.getCurrentTime();
                    }
                    updateLiveDataRegistration(2, vmCurrentTime);


                    // With no view model or no value, the text stays null and tvCurrentTime is
                    // cleared.
                    if (vmCurrentTime != null) {
                        // read vm.currentTime.getValue()
                        vmCurrentTimeGetValue = vmCurrentTime.getValue();
                    }
            }


            // 0xa8 means full rebind 0x80, view model 0x20 or current music 0x8.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.currentMusic
                        vmCurrentMusic = vm.getCurrentMusic();
                    }
                    updateLiveDataRegistration(3, vmCurrentMusic);


                    if (vmCurrentMusic != null) {
                        // read vm.currentMusic.getValue()
                        vmCurrentMusicGetValue = vmCurrentMusic.getValue();
                    }


                    // A null MusicData leaves the name null, so both title views are cleared.
                    if (vmCurrentMusicGetValue != null) {
                        // read vm.currentMusic.getValue().getMusicName()
                        musicDataGetMusicName = vmCurrentMusicGetValue.getMusicName();
                    }
            }


            // 0xb0 means full rebind 0x80, view model 0x20 or favourite 0x10.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.favorite
                        vmFavorite = vm.getFavorite();
                    }
                    updateLiveDataRegistration(4, vmFavorite);


                    // A null favourite value unboxes to false, giving btnFavorite INVISIBLE and
                    // ivFavorite VISIBLE; true swaps them, so exactly one of the two shows.
                    if (vmFavorite != null) {
                        // read vm.favorite.getValue()
                        favoriteGetValue = vmFavorite.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.favorite.getValue())
                    boolean vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLEVmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(favoriteGetValue);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLEVmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read vm.favorite.getValue() ? View.VISIBLE : View.INVISIBLE
                    vmFavoriteVFavoriteJavaLangObjectNullViewVISIBLEViewINVISIBLE = ((vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLEVmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read vm.favorite.getValue() ? View.INVISIBLE : View.VISIBLE
                    vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE = ((vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLEVmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners need no replacing when the handler changes, because each one looks up
            // mProxyClick on every click.
            this.btnFavorite.setOnClickListener(mCallback4);
            this.vPause.setOnClickListener(mCallback1);
            this.vPlay.setOnClickListener(mCallback2);
            this.ivFavorite.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // INVISIBLE keeps the hidden view's space in the layout, so the layout does not shift
            // when the favourite state flips.
            this.btnFavorite.setVisibility(vmFavoriteVFavoriteJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            this.ivFavorite.setVisibility(vmFavoriteVFavoriteJavaLangObjectNullViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentTime, vmCurrentTimeGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Here GONE removes the hidden button from the layout, unlike the favourite pair.
            this.vPause.setVisibility(playingVPauseJavaLangObjectNullViewGONEViewVISIBLE);
            this.vPlay.setVisibility(playingVPlayJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The same music name feeds two text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vVideo, musicDataGetMusicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicTitle, musicDataGetMusicName);
        }
        // Runs the included title bar's pending bindings after this binding's own views, whether
        // or not flag 0x1 was set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each ClickListener was given in the constructor.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick click1Pratilombok_playOrPause = mProxyClick;
                // click != null
                clickJavaLangObjectNull = (click1Pratilombok_playOrPause) != (null);
                // A click before setProxyClick, or after the handler is set to null, is ignored.
                if (clickJavaLangObjectNull) {



                    click1Pratilombok_playOrPause.playOrPause();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull1 = false;
                // click
                com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick click2Pratilombok_play = mProxyClick;
                // click != null
                clickJavaLangObjectNull1 = (click2Pratilombok_play) != (null);
                if (clickJavaLangObjectNull1) {



                    click2Pratilombok_play.play();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull3 = false;
                // click
                com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick click3Pratilombok_toggleFavorite = mProxyClick;
                // click != null
                clickJavaLangObjectNull3 = (click3Pratilombok_toggleFavorite) != (null);
                if (clickJavaLangObjectNull3) {



                    click3Pratilombok_toggleFavorite.toggleFavorite();
                }
                break;
            }
            // Both favourite views, ivFavorite (3) and btnFavorite (4), call the same
            // toggleFavorite.
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull4 = false;
                // click
                com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment.ProxyClick click4Pratilombok_toggleFavorite = mProxyClick;
                // click != null
                clickJavaLangObjectNull4 = (click4Pratilombok_toggleFavorite) != (null);
                if (clickJavaLangObjectNull4) {



                    click4Pratilombok_toggleFavorite.toggleFavorite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm.playing
        flag 2 (0x4L): vm.currentTime
        flag 3 (0x8L): vm.currentMusic
        flag 4 (0x10L): vm.favorite
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.playing.getValue() false
        flag 9 (0x200L): vm.playing.getValue() true
        flag 10 (0x400L): vm.favorite.getValue() false
        flag 11 (0x800L): vm.favorite.getValue() true
        flag 12 (0x1000L): vm.playing.getValue() false
        flag 13 (0x2000L): vm.playing.getValue() true
        flag 14 (0x4000L): vm.favorite.getValue() false
        flag 15 (0x8000L): vm.favorite.getValue() true
    flag mapping end*/
}

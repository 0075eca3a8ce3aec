package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/** The same base under the name that the answer module uses. */
typealias BaseVmDbFragment<VM, DB> = BaseDbFragment<VM, DB>

/**
 * A fragment with its view model and data binding. The binding is inflated from [layoutId], or, where that is 0,
 * through the binding class's static inflate(LayoutInflater, ViewGroup, boolean). Then initView, createObserver and
 * initData run, in that order.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = typeArguments()
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as DB
        }
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Opens the fragment full screen in its own activity. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, mActivity)
    }

    /** A builder for this screen's popups. */
    fun popupBuilder() = XPopup.Builder(mActivity)

    /** True once the fragment's view is gone or it has left its activity: late callbacks then do nothing. */
    fun isFragmentDestroyed(): Boolean = !isAdded || view == null || requireActivity().isFinishing

    private fun typeArguments(): Array<java.lang.reflect.Type> {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType || (type.genericSuperclass as ParameterizedType).rawType != BaseDbFragment::class.java) {
            type = type.superclass
        }
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments
    }
}

/*
 * Shows the order home screen: a two-tab pager of recent and favorite orders, a promo banner,
 * order and waitlist buttons, and a pull-to-refresh wrapped around a collapsing app bar.
 * onCreateView inflates the data-bound layout and hands it the OrderDashboardViewModel.
 * onViewCreated builds the pager first, then observes the view model's profile and promo LiveData
 * and wires clicks and scrolling. Pull-to-refresh calls a logging method on the child fragment for
 * the current tab. The LoadingView methods reuse the refresh spinner as the loading indicator.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.olo.bubbas33.R
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.databinding.OrderDashboardFragmentBinding
import com.seltatix.apps.stock.presenters.orders.OrderPagerAdapter
import com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragment
import com.seltatix.apps.stock.sync.TooltipConfig
import com.seltatix.apps.stock.sync.TooltipManager
import com.seltatix.apps.stock.sync.TooltipSize
import com.seltatix.apps.stock.sync.TooltipType
import com.seltatix.apps.stock.utils.AppBarStateChangeListener
import com.seltatix.apps.stock.views.dashboard.DefaultDashboardConfigHelper
import com.seltatix.apps.stock.views.dashboard.PromoDetailDialogFragment
import com.seltatix.apps.stock.views.order.recent.RecentOrdersFragment
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.core.api.data.user.Resource
import app.data.daypartpromo.model.DynamicData
import app.data.daypartpromo.model.FallbackData
import app.data.daypartpromo.model.PromoData

class DashboardHomeFragment : BaseDashboardHomeFragment(), LoadingView {

    /**
     * Assigned in onCreateView; onViewCreated, onResume and the loading methods read it, so none
     * may run before the view is created.
     */
    private lateinit var binding: OrderDashboardFragmentBinding
    private val viewModel: OrderDashboardViewModel by viewModels()

    /**
     * Assigned only inside setupViewPager, which must run before the profile observer calls
     * notifyDataSetChanged on it.
     */
    lateinit var pagerAdapter: OrderPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered as an observer of this fragment's lifecycle, so it gets the fragment's
        // lifecycle events from onCreate on.
        val helper = DefaultDashboardConfigHelper(this)
        lifecycle.addObserver(helper)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.home_order_fragment_layout,
            container,
            false
        )
        // Binding to the view lifecycle makes LiveData expressions in the layout stop updating
        // when the view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the observers are attached, so pagerAdapter is initialized when resourceData
        // delivers its first value.
        setupViewPager()

        // Each profile emission refreshes the pages, enables pull-to-refresh only while logged in,
        // and shows the user name on Success but hides it on Error.
        viewModel.resourceData.observe(viewLifecycleOwner) { resource ->
                pagerAdapter.notifyDataSetChanged()
                binding.swipeRefreshLayout.isEnabled = DrabeLioApplication.isLoggedIn()
                binding.userNameTxt.visibility = when (resource) {
                    is Resource.Success -> View.VISIBLE
                    is Resource.Error -> View.GONE
                }
            }

        viewModel.promoData.observe(viewLifecycleOwner) { promoData ->
            bindPromo(promoData)
        }

        // Opens the promo detail dialog with the latest promo; a tap does nothing if no promo has
        // arrived yet or the fragment manager is null.
        binding.promoBackground.setOnClickListener {
            val fm = this.fragmentManager
            if(fm != null){
                viewModel.promoData.value?.also { promoData: PromoData ->
                    PromoDetailDialogFragment.show(fm, promoData)
                }
            }
        }

        binding.orderNowBtn.setOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalStartOrder())
        }

        binding.waitlistButton.setOnClickListener {
            findNavController().navigate(R.id.nav_dashboard_wait_list)
        }

        val listener = AppBarStateChangeListener()
        binding.appBarLayout.apply {
            touchscreenBlocksFocus = false
            addOnOffsetChangedListener(listener)
        }

        // Reporting that the child can scroll up while the app bar is not expanded blocks the
        // refresh gesture, so a pull starts a refresh only when the bar is fully expanded.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            !listener.isExpanded()
        }


        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshCurrentPage()
        }

        // The colorPrimary resource is resolved through the application instance.
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                DrabeLioApplication.getInstance(),
                R.color.colorPrimary
            )
        )

    }

    /**
     * Maps the current tab to its child: index 0 finds the first RecentOrdersFragment and logs its
     * screen, index 1 the first FavoriteOrdersFragment. Any other index throws
     * IllegalStateException.
     */
    private fun refreshCurrentPage() {
        when (binding.appHomeOrderViewPager.currentItem) {
            0 -> (childFragmentManager.fragments.firstOrNull { it is RecentOrdersFragment } as RecentOrdersFragment)
                .logRecentOrdersScreen()
            1 -> (childFragmentManager.fragments.firstOrNull { it is FavoriteOrdersFragment } as FavoriteOrdersFragment)
                .logFavoritesScreen()
            else -> throw IllegalStateException("Unknown fragment index = ${binding.appHomeOrderViewPager.currentItem}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks TooltipManager for the Welcome tooltip, anchored on the order button at Medium
        // size, on every resume.
        TooltipManager.show(
            view = binding.orderNowBtn,
            tooltip = TooltipType.Welcome, config = TooltipConfig(TooltipSize.Medium)
        )
    }


    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs only while attached to a context. Because the adapter uses childFragmentManager, its
     * pages become children of this fragment, which is where refreshCurrentPage looks for them.
     * setupWithViewPager builds the tabs from the adapter.
     */
    private fun setupViewPager() {
        context?.also {
            pagerAdapter = OrderPagerAdapter(childFragmentManager, requireContext())
            binding.appHomeOrderViewPager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.appHomeOrderViewPager)
        }
    }

    /**
     * DynamicData supplies ready strings and an image URL. FallbackData supplies resource ids,
     * resolved with getText and getDrawable. Both fill the same views found by ViewIds through
     * requireView, so this must run while the view exists. The viewLifecycleOwner observer calls
     * it only then.
     */
    private fun bindPromo(promoData: PromoData) {
        when (promoData) {
            is DynamicData -> {
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoTitleTxt).text =
                    promoData.title
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle1Txt).text =
                    promoData.subTitle1
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle2Txt).text =
                    promoData.subTitle2
                // Glide.with(this) ties the image load to this fragment's lifecycle.
                Glide.with(this)
                    .load(promoData.imageUrl)
                    .into(requireView().findViewById<ImageView>(ViewIds.promoImage))
            }
            is FallbackData -> {
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoTitleTxt).text =
                    getText(promoData.title)
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle1Txt).text =
                    getText(promoData.subTitle1)
                requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle2Txt).text =
                    getText(promoData.subTitle2)
                Glide.with(this)
                    .load(ContextCompat.getDrawable(requireContext(), promoData.promoImage))
                    .into(requireView().findViewById<ImageView>(ViewIds.promoImage))
            }
        }
    }

}

package pager.preload

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.yandex.div.core.view2.divs.widgets.DivPagerView

/**
 * Controls the item preloading of a pager view.
 *
 * See [computePreloadCount] for details of the algorithm of the preload item count
 * calculation.
 *
 * @param pagerView The pager view for which to control the preloading.
 * @param itemSpacing Spacing added to the size of every item.
 * @param sizeProvider Provides the dimension of all pager's items.
 * @param config Configuration for the pager prefetching.
 * @param visibility The visibility state of all pager's items.
 */
class PagerPreloader(
    private val pagerView: DivPagerView,
    private val itemSpacing: Float,
    private val sizeProvider: PageSizeProvider,
    private val config: PagerConfig,
    private val visibility: PageVisibility
) {

    /**
     * The count of items to preload out of a visible area into offscreen space and a recycle pool
     * of the pager view.
     */
    private var preloadCount: Int = 1

    init {
        preloadCount = computePreloadCount()
        // Cache size covers the preloaded items on both sides of the current one.
        pagerView.recyclerView?.setItemViewCacheSize(preloadCount * 2 + 3)
        pagerView.viewPager.offscreenPageLimit = preloadCount

        pagerView.changePageCallbackForOffScreenPages =
            object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    preloadCount = computePreloadCount()
                    pagerView.viewPager.offscreenPageLimit = preloadCount
                }
            }
    }

    /**
     * During preload count we increase preload size if:
     * 1. one of the extreme elements has a different size
     * 2. we need to show the part of previous element
     * 3. previous element has different size and we need to see its part
     */
    private fun computePreloadCount(): Int {
        var step = 0
        var rightStep = 0
        var scrollToLeft = sizeProvider.getPivotSize(pagerView.currentItem) ?: return 1
        var leftPreloadIndex = pagerView.currentItem - 1
        while (scrollToLeft > 0 && leftPreloadIndex > 0) {
            ++step
            scrollToLeft -= getItemSpanAt(leftPreloadIndex) ?: break
            --leftPreloadIndex
        }

        if (scrollToLeft > config.leadingThreshold && leftPreloadIndex == 0) {
            step++
            scrollToLeft -= getItemSpanAt(leftPreloadIndex) ?: 0f
        }

        var scrollRight = sizeProvider.getOffsetSize(pagerView.currentItem) ?: return maxOf(1, step)
        if (scrollToLeft > config.leadingThreshold) {
            scrollRight += scrollToLeft
        }
        var rightPreloadIndex = pagerView.currentItem + 1
        val itemCount = visibility.items.size
        while (scrollRight > 0 && rightPreloadIndex < itemCount - 1) {
            ++rightStep
            scrollRight -= getItemSpanAt(rightPreloadIndex) ?: break
            ++rightPreloadIndex
        }

        if (scrollRight > config.trailingThreshold && rightPreloadIndex == itemCount - 1) {
            rightStep++
            scrollRight -= getItemSpanAt(rightPreloadIndex) ?: 0f
        }

        while (scrollRight > 0 && leftPreloadIndex >= 0) {
            step++
            scrollRight -= getItemSpanAt(leftPreloadIndex) ?: break
            --leftPreloadIndex
        }
        return maxOf(1, step, rightStep)
    }

    private fun getItemSpanAt(index: Int): Float? {
        val currentItemSize = sizeProvider.getItemSize(index) ?: return null
        return currentItemSize + itemSpacing
    }
}

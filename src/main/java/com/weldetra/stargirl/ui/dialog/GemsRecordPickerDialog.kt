/*
 * Bottom dialog for picking a year and a month from two snapping lists and passing the pair to
 * onDateSelected on confirm. The start values come from the current date, or from the year and
 * month arguments when arguments exist. Picking a year updates selectedYear and rebuilds the month
 * list, because that list depends on whether the chosen year is the current one. Scroll and
 * selection state are set at the end of initView, after both adapters have their items and
 * callbacks.
 */
package com.weldetra.stargirl.ui.dialog

import android.content.Context
import android.icu.util.Calendar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.dialog.DateScrollListener
import app.ui.adapter.DataMonthAdapter
import app.ui.adapter.YearAdapter
import com.weldetra.stargirl.databinding.DialogGemsRecordPickerBinding

class GemsRecordPickerDialog : BaseDialog<DialogGemsRecordPickerBinding>() {

    var onDateSelected: ((year: Int, month: Int) -> Unit)? = null
    val yearAdapter by lazy { YearAdapter() }
    val monthAdapter by lazy { DataMonthAdapter() }

    var selectedYear = Calendar.getInstance().get(Calendar.YEAR)
    var selectedMonth =
        Calendar.getInstance().get(Calendar.MONTH) + 1 // Tháng bắt đầu từ 0 trong Calendar

    /**
     * Always lays out an extra 180 px before and after the visible area, whatever the scroll
     * state.
     */
    class CenteredLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun calculateExtraLayoutSpace(
            state: RecyclerView.State,
            extraLayoutSpace: IntArray
        ) {
            extraLayoutSpace[0] = 180 // Chiều rộng của item mô phỏng mỗi phía
            extraLayoutSpace[1] = 180 // Chiều rộng của item mô phỏng mỗi phía
        }
    }

    override fun initView() {
        binding.yearList.layoutManager = CenteredLinearLayoutManager(requireContext())
        binding.monthList.layoutManager = CenteredLinearLayoutManager(requireContext())
        PagerSnapHelper().attachToRecyclerView(binding.yearList)
        PagerSnapHelper().attachToRecyclerView(binding.monthList)

        binding.yearList.adapter = yearAdapter
        binding.monthList.adapter = monthAdapter
        // getInt returns a plain Int, so the calendar fallback is used only when the dialog has no
        // arguments bundle at all.
        val year = arguments?.getInt("year") ?: Calendar.getInstance().get(Calendar.YEAR)
        val month =
            arguments?.getInt("month") ?: (Calendar.getInstance().get(Calendar.MONTH) + 1)
        selectedYear = year
        selectedMonth = month

        yearAdapter.setItems(yearList)
        monthAdapter.setItems(monthList)

        // Xử lý chọn năm
        yearAdapter.onYearSelected = {
            selectedYear = yearList[it]
            monthAdapter.setItems(monthList)
        }

        // Khi chọn tháng
        monthAdapter.onMonthSelected = {
            selectedMonth = it
        }

        binding.closeImage.setOnClickListener(ClickListenerWrapper { dismiss() })
        binding.confirmButton.setOnClickListener(ClickListenerWrapper {
            onDateSelected?.invoke(
                selectedYear,
                selectedMonth
            )
            dismiss()
        })

        // Scroll về position cụ thể
        binding.yearList.post {
            val position = yearList.indexOf(selectedYear)
            (binding.yearList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 180)
            yearAdapter.selectedPosition = position
        }
        // Month selection runs at once, not posted. Both the old and the new positions are
        // notified so their highlight redraws. Invoking onMonthSelected then copies the adapter's
        // value at index into selectedMonth.
        val index = monthList.indexOf(selectedMonth)
        binding.monthList.scrollToPosition(index)
        val oldPosition = monthAdapter.selectedPosition
        monthAdapter.selectedPosition = index
        monthAdapter.notifyItemChanged(oldPosition)
        monthAdapter.notifyItemChanged(monthAdapter.selectedPosition)
        monthAdapter.onMonthSelected?.invoke(monthAdapter.items[index])

        // Detect highlight item chính giữa
        binding.monthList.addOnScrollListener(DateScrollListener(this))
        binding.yearList.addOnScrollListener(DateScrollListener(this, true))
    }

    @JvmName("computeMonthList")
    private fun getMonthList(): List<Int> {
        // In the current year the list runs from 0 to two past the zero-based current month. In
        // March, for example, MONTH is 2, so the list is 0 to 4. Any other year gives 0 to 13.
        val monthList = if (selectedYear == currentYear) {
            (0..Calendar.getInstance().get(Calendar.MONTH) + 2).toList()
        } else {
            (0..13).toList()
        }
        return monthList
    }

    /**
     * Recomputed on every read, so it follows selectedYear after a year pick.
     */
    val monthList get() = getMonthList()
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Runs from 2024 through next year. If the current year is 2025, the list is 2024, 2025 and
     * 2026.
     */
    private val yearList = (2024..currentYear + 1).toList()

    override fun isBottomStyle(): Boolean = true

    companion object {
        /**
         * Uses a fresh, unattached PagerSnapHelper only to find the child view nearest the list's
         * centre. Returns null when the layout manager isn't a LinearLayoutManager or no child is
         * found.
         */
        fun findSnapPosition(dialog: GemsRecordPickerDialog, recyclerView: RecyclerView): Int? {
            // Tìm vị trí
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                // Tạo PagerSnapHelper instance
                val snapHelper = PagerSnapHelper()

                // Lấy view chính giữa (đang snap sau khi scroll)
                val snapView = snapHelper.findSnapView(layoutManager)

                // Lấy position trong adapter
                val snapPos =
                    snapView?.let { layoutManager.getPosition(it) }
                return snapPos
            }
            return null
        }
    }
}

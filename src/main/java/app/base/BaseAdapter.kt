/*
 * Base for RecyclerView adapters. It keeps its own mutable copy of the rows and inflates each
 * row's ViewBinding by reflection from the subclass's second type argument. A fresh click listener
 * is attached on every bind before the row goes to bindItem. Subclasses must extend BaseAdapter
 * directly with a concrete binding class, or the cast to ParameterizedType fails.
 */
package app.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseAdapter<T : Any, VB : ViewBinding>(
    list: List<T> = emptyList()
) : RecyclerView.Adapter<BaseAdapter<T, VB>.BindingViewHolder>() {

    /**
     * The items are copied into a new list, so later changes to the constructor argument do not
     * reach the adapter.
     */
    val items = ArrayList<T>().apply { addAll(list) }
    var itemClickListener: ((T, Int) -> Unit)? = null

    fun appendItem(item: T) {
        val index = items.size
        items.add(index, item)
        notifyItemInserted(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The listener holds the position of this bind and looks the item up by that index when
        // clicked.
        holder.binding.root.setOnClickListener(ItemClickListener(this, position))
        bindItem(holder, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // create ViewBinding for holder with reflection
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class.
        // Boolean::class.java is the primitive type, which that signature needs.
        val inflateMethod = (type as Class<*>).getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )

        @Suppress("UNCHECKED_CAST")
        val binding = inflateMethod.invoke(
            null, LayoutInflater.from(parent.context), parent, false
        ) as VB

        return BindingViewHolder(binding)
    }

    inner class BindingViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun bindItem(holder: BindingViewHolder, item: T, position: Int)
}

/*
 * Binds each MoveItem row and highlights the one whose adapter position equals selectedMove;
 * setSelectedMove stores a new position and rebinds all rows so the highlight moves.
 */
package app.moves

import app.cube.MoveItem
import app.databinding.ListItemMovesBinding as MoveItemBinding
import com.taltator.ixrotia.R
import adapters.BaseListAdapter as BindingListAdapter

internal class MoveListAdapter(items: List<MoveItem>, selectedMove: Int) :
    BindingListAdapter<MoveItem, MoveItemBinding>(R.layout.list_item_moves, items) {
    private var selectedMove: Int = selectedMove

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    override fun bind(item: MoveItem, binding: MoveItemBinding, position: Int) {
        binding.setItem(item)
        // A selectedMove outside the list's positions, such as -1, highlights no row.
        binding.container.setSelected(selectedMove == position)
    }

    fun setSelectedMove(selectedMove: Int) {
        this.selectedMove = selectedMove
        // Rebinding every row clears the old highlight as well as setting the new one.
        notifyDataSetChanged()
    }
}

package hr.calririx.cinestar.feature.moviedetails.view

/**
 * Maps a list index to the key of the item at that index.
 */
class ItemKeyAtIndex(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie in 0 until items.size, else this throws.
     */
    override operator fun invoke(index: Int): Any? = key(items[index])
}

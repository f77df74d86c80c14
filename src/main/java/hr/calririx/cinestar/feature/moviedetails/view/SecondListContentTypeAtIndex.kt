package hr.calririx.cinestar.feature.moviedetails.view

/**
 * Maps an index of the second performance list to the content type of the item at that index.
 */
class SecondListContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie in 0 until items.size, else this throws.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}

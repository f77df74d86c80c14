package hr.calririx.cinestar.feature.moviedetails.view

/**
 * Default content type for list items: always null.
 */
object NullContentType : (Any?) -> Any? {
    /**
     * Every item reports null, so all items share one content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}

package hr.calririx.cinestar.feature.moviedetails.view

/**
 * Default content type for items of the second performance list: always null.
 */
object SecondListNullContentType : (Any?) -> Any? {
    /**
     * Every item reports null, so all items share one content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}

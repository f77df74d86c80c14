/*
 * Holds a shared tag string for labelling view-model errors.
 */
package hr.calririx.cinestar.common.core.constants

const val DEFAULT_VIEW_MODEL_ERROR_TAG = "ViewModelErrorTag"

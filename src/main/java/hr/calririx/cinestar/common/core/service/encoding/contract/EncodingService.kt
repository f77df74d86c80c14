/*
 * Empty marker interface that the cookie consent encoding contract extends.
 */
package hr.calririx.cinestar.common.core.service.encoding.contract

interface EncodingService

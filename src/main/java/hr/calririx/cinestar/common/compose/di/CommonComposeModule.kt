/*
 * Koin module that registers shared Compose helpers, keeping one instance each of the resource
 * provider and snack listener and building the mappers anew on each injection.
 */
package hr.calririx.cinestar.common.compose.di

import hr.calririx.cinestar.common.compose.mapper.FormatMapToFormatTypeEnumListMapper
import hr.calririx.cinestar.common.compose.mapper.StringDateToDateUiModelMapper
import hr.calririx.cinestar.common.compose.mapper.StringValuesToMovieTypeUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.compose.util.snack.SnackListenerImpl
import org.koin.dsl.module

val commonComposeModule = module {

    // get() resolves the constructor argument by type from the Koin graph.
    single {
        ResourceProvider(
            get()
        )
    }

    factory {
        FormatMapToFormatTypeEnumListMapper()
    }

    factory {
        StringDateToDateUiModelMapper(
            get()
        )
    }

    factory {
        StringValuesToMovieTypeUiModel()
    }

    // Bound to the interface type, so every SnackListener injection receives the same
    // SnackListenerImpl.
    single<SnackListener> {
        SnackListenerImpl()
    }
}

/*
 * Draws the bottom navigation bar: a thin pink divider above a translucent bar with one tab per
 * element of items. BottomNavigationBar looks up an AppNavigator in Koin's root scope under the
 * "MAIN" qualifier unless one is passed in, then hands everything to BottomNavigationBarContent. A
 * tab counts as selected when the current back-stack entry's route equals its routeName, and that
 * tab's icon and label get the pink gradient. Taps navigate through the AppNavigator, and a tap on
 * "HOME_TAB" first calls the optional callback.
 */
package com.calririx.navgraphs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import hr.calririx.cinestar.common.compose.constants.Constants

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf
import hr.calririx.cinestar.common.compose.extensions.compose.setGradientColor
import hr.calririx.cinestar.common.compose.extensions.compose.setGradientTextColor
import hr.calririx.cinestar.navigation.AppNavigator

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.qualifier

/**
 * The opt-in is needed because the default navigator reads Koin's scope registry directly, and
 * that API is marked internal.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun BottomNavigationBar(
    navigator: AppNavigator = qualifier("MAIN").let { mainQualifier ->
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // The keys are the value-equal qualifier and a constant null, so the Koin lookup runs once
        // and stays cached across recompositions. A Koin context must already be started with an
        // AppNavigator bound under "MAIN".
        remember(mainQualifier, null) { rootScope.get<AppNavigator>(mainQualifier) }
    },
    mainNavController: NavHostController,
    entry: NavBackStackEntry?,
    shouldReselectHomeTabTrigger: (() -> Unit)? = null
) {
    // Passes the navigator, the controller and the entry through unchanged, and the content keeps
    // its default Modifier.
    BottomNavigationBarContent(
        appNavigator = navigator,
        mainNavController = mainNavController,
        navBackStackEntry = entry,
        shouldReselectHomeTabTrigger = shouldReselectHomeTabTrigger
    )
}

/**
 * Stateless form of the bar that takes every dependency as a parameter, so the preview can call it
 * directly.
 */
@Composable
fun BottomNavigationBarContent(
    appNavigator: AppNavigator,
    mainNavController: NavHostController,
    navBackStackEntry: NavBackStackEntry?,
    modifier: Modifier = Modifier,
    shouldReselectHomeTabTrigger: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = AppTheme.dimens.ultraSmallest,
            color = AppColors.pinky
        )
        NavigationBar(
            modifier = modifier,
            containerColor = AppTheme.colorScheme.background.copy(alpha = Constants.ALPHA_80),
            contentColor = AppColors.transparent,
        ) {
            items.forEach { item ->
                val defaultLabel = LocalContext.current.getString(item.title)
                // The route is read from the entry the caller passes in. A null entry or
                // destination yields null, so no tab is highlighted. For example, a destination
                // route "HOME_TAB" selects only the item whose routeName is "HOME_TAB".
                val selected = navBackStackEntry?.destination?.route == item.routeName
                NavigationBarItem(
                    modifier = Modifier
                        .background(AppColors.transparent),
                    selected = selected,
                    onClick = {
                        // Tapping the home tab lets the caller react before navigating
                        if (item.routeName == "HOME_TAB" && shouldReselectHomeTabTrigger != null) {
                            // The callback runs on every tap of the home tab, whether or not that
                            // tab is already selected, and always before tryNavigateTo is called.
                            shouldReselectHomeTabTrigger()
                        }
                        appNavigator.tryNavigateTo(
                            item.routeName,
                            mainNavController.graph.findStartDestination().route,
                            shouldRestoreState = true
                        )
                    },
                    icon = {
                        CustomImage(
                            imageVector = ImageVector.vectorResource(item.icon),
                            modifier = modifier
                                .applyIf(selected) {
                                    // Only the selected tab's icon is tinted with the gradient.
                                    // Unselected icons keep the vector's own colours.
                                    setGradientColor(AppColors.pinkyGradient)
                                }
                                .size(AppTheme.iconSize.default, AppTheme.iconSize.default),
                            contentScale = ContentScale.FillWidth
                        )
                    },
                    label = {
                        BottomNavigationBarLabel(
                            defaultLabel,
                            isSelected = selected
                        )
                    },
                    colors = NavigationBarItemDefaults.colors(
                        indicatorColor = AppColors.transparent
                    )
                )
            }
        }
    }
}

/**
 * Renders a tab title on a single line, cut off with an ellipsis when it is too long. The label
 * colour follows isSelected, matching the icon tint decided in BottomNavigationBarContent.
 */
@Composable
internal fun BottomNavigationBarLabel(text: String, modifier: Modifier = Modifier, isSelected: Boolean) {
    val baseStyle =  AppTheme.typography.boldSmall
    // The selected tab uses the same gradient as its icon. Every other tab is plain white.
    val textStyle = baseStyle.setGradientTextColor(
        if (isSelected) AppColors.pinkyGradient else AppColors.white
    )
    Text(
        text = text, modifier = modifier,
        overflow = TextOverflow.Ellipsis, maxLines = 1,
        style = textStyle
    )
}

/**
 * The preview passes a null back-stack entry, so it draws the bar with no tab selected.
 */
@OptIn(KoinInternalApi::class)
@Preview()
@Composable
fun BottomNavigationBarPreview() {
    BottomNavigationBarContent(
        appNavigator = qualifier("MAIN").let { mainQualifier ->
            val rootScope = GlobalContext.get().scopeRegistry.rootScope
            // This resolves the navigator the same way as BottomNavigationBar's default, so the
            // preview also needs a running Koin context.
            remember(mainQualifier, null) { rootScope.get<AppNavigator>(mainQualifier) }
        },
        mainNavController = rememberNavController(),
        navBackStackEntry = null,
    )
}

/*
 * Shows a description clamped to a few lines that, once layout reports overflow, becomes tappable
 * to toggle between a collapsed and a full view. ExpandableText holds the three pieces of state
 * and passes them, with setter lambdas, to the stateless ExpandableTextContent, which the preview
 * can drive directly. The first layout pass measures the full text, and onTextLayout then sets
 * clickable and records where the last visible line ends. That triggers a recomposition that
 * rebuilds the collapsed string with a styled expand label. Director, roles and the collapse label
 * appear only while expanded.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme

/**
 * Default number of collapsed lines; the index of the last visible line is this value minus one.
 */
private const val COLLAPSED_MIN_LINES = 2
private const val SPACE = " "

@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.regularMedium,
    director: String? = null,
    roles: String? = null,
    maxLines: Int = COLLAPSED_MIN_LINES,
    extraStyle: SpanStyle = expandableTextExtraSpanStyle()
) {
    // Kept with remember, not rememberSaveable, so all three values survive recomposition but are
    // lost when the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    var clickable by remember { mutableStateOf(false) }
    // Stays 0 until the first overflowing layout reports a real line end; it is only read once
    // clickable is true.
    var lastCharIndex by remember { mutableIntStateOf(0) }

    // Arguments are positional, so their order must match the parameter list of
    // ExpandableTextContent exactly.
    ExpandableTextContent(
        text,
        { clickable = it },
        { lastCharIndex = it },
        { expanded = !expanded },
        modifier,
        director,
        roles,
        style,
        extraStyle,
        expanded,
        clickable,
        lastCharIndex,
        maxLines,
    )
}

@Composable
fun ExpandableTextContent(
    text: String,
    clickableChange: (Boolean) -> Unit,
    lastCharIndexChange: (Int) -> Unit,
    expandedChange: () -> Unit,
    modifier: Modifier = Modifier,
    director: String? = null,
    roles: String? = null,
    style: TextStyle = AppTheme.typography.regularMedium,
    extraStyle: SpanStyle = expandableTextExtraSpanStyle(),
    expanded: Boolean = false,
    clickable: Boolean = false,
    lastCharIndex: Int = 0,
    maxLines: Int = COLLAPSED_MIN_LINES
) {
    // Taps are disabled until overflow is detected, so short text never toggles;
    // animateContentSize animates the height change on each toggle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = clickable,
                onClick = { expandedChange() }
            )
            .animateContentSize()
    ) {
        val annotatedText = buildAnnotatedString {
            if (clickable) {
                if (expanded) {
                    append(text)
                } else {
                    // Example: if the last visible line ends at offset 120 and the label is 6
                    // characters, the first 114 characters are kept, trailing spaces and dots are
                    // stripped, and a space plus the label are appended so they fit on the last
                    // line.
                    val moreExpand = stringResource(R.string.more_expand)
                    // Make room for the expand label and trim trailing spaces and dots before it
                    val adjustedText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                        .dropLast(moreExpand.length)
                        .dropLastWhile { it.isWhitespace() || it == '.' }
                    append(adjustedText)
                    append(SPACE)
                    withStyle(style = extraStyle) { append(moreExpand) }
                }
            } else {
                append(text)
            }
        }

        // While expanded, Int.MAX_VALUE lifts the line limit so the whole text is laid out.
        Text(
            text = annotatedText,
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { result ->
                if (!expanded && result.hasVisualOverflow) {
                    clickableChange(true)
                    // getLineEnd returns the character offset just past the last allowed line,
                    // which becomes the cut point for the collapsed string.
                    lastCharIndexChange(result.getLineEnd(maxLines - 1))
                }
            },
            style = style
        )

        // Rendered only when expanded and director is non-null; an empty string still shows the
        // formatted label.
        director?.let {
            if (expanded) {
                Text(
                    text = stringResource(R.string.director, it),
                    modifier = Modifier.padding(top = AppTheme.dimens.small),
                    color = AppColors.white,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.regularMedium
                )
            }
        }

        roles?.let {
            if (expanded) {
                Text(
                    text = stringResource(R.string.roles, it),
                    modifier = Modifier.padding(
                        top = if (director.isNullOrEmpty()) AppTheme.dimens.small else AppTheme.dimens.smallest
                    ),
                    color = AppColors.white,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.regularMedium
                )
            }
        }

        // This label has no click handler of its own; taps reach the column's clickable modifier,
        // which collapses the text.
        if (expanded) {
            Text(
                text = stringResource(R.string.less_shrink),
                modifier = Modifier.padding(top = AppTheme.dimens.smallest),
                color = AppColors.yellow,
                style = AppTheme.typography.boldMedium
            )
        }
    }
}

/**
 * Yellow bold span used for the inline expand label in the collapsed text.
 */
@Composable
private fun expandableTextExtraSpanStyle(): SpanStyle = SpanStyle(
    color = AppColors.yellow,
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = AppTheme.font.barlow
)

/**
 * Starts expanded with no-op callbacks and clickable left false, so the preview shows the full
 * layout but taps do nothing.
 */
@Preview
@Composable
private fun ExpandableTextPreview() {
    ExpandableTextContent(
        text = "Globalna moć se mijenja. Uđite u vrli novi svijet!\n            \nVrli novi svijet je četvrti nastavak Marvelovog serijala Kapetan Amerika i ujedno prvi film u kojem je titulu Kapetana Amerike preuzeo Sam Wilson (Anthony Mackie), poznatiji kao superheroj Falcon.\n        \nSteve Rogers, bivši Kapetan Amerika, svoju je titulu i legendarni štit ostavio svom prijatelju i pomoćniku na kraju filma Osvetnici: Završnica. Zamijenio ga je Sam Wilson, novopečeni Kapetan Amerika koji se pokušava naviknuti na svoju novu titulu.\n        \nNakon sastanka s novoizabranim predsjednikom SAD-a Thaddeusom Rossom, kojeg u svom debiju u Marvelovom filmskom univerzumu glumi Harrison Ford, Sam se nađe usred međunarodnog incidenta.\nMora otkriti razlog zlokobne globalne zavjere prije nego što pravi mozak operacije natjera cijeli svijet da \"vidi crveno\".\n            ",
        director = "Julius Onah",
        roles = "Anthony Mackie, Liv Tyler, Harrison Ford, Tim Blake Nelson",
        clickableChange = {},
        lastCharIndexChange = {},
        expandedChange = {},
        expanded = true
    )
}

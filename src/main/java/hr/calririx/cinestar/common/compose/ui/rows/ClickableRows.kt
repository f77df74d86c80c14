/*
 * Draws full-width tappable list rows in three layouts: an icon-only row, a text row and a text
 * row with a trailing icon. The public entry point picks the layout from the row type and maps its
 * fields onto one private composable. That composable stacks an optional top divider, a centered
 * content row and an optional bottom divider. A preview renders each supplied row type inside the
 * app theme.
 */
package hr.calririx.cinestar.common.compose.ui.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.designsystem.typography
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf

@Composable
fun CinestarClickableRows(
  rowType: CinestarClickableRowType,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
) {
  // Only IconRow passes an icon and only RowWithIcon passes a trailing icon, so no row ever draws
  // both. Row and IconRow force a centered title; RowWithIcon lets the caller choose the title
  // alignment.
  when (rowType) {
    is CinestarClickableRowType.IconRow -> ClickableRow(
      verticalPadding = rowType.padding,
      topLineVisible = rowType.isTopLineVisible,
      bottomLineVisible = rowType.isBottomLineVisible,
      icon = rowType.icon,
      height = rowType.iconSize,
      checked = rowType.isChecked,
      titleInCenter = true,
      onClick = onClick,
      modifier = modifier
    )
    is CinestarClickableRowType.Row -> ClickableRow(
      style = rowType.textStyle,
      verticalPadding = rowType.padding,
      topLineVisible = rowType.isTopLineVisible,
      textColor = rowType.textColor,
      bottomLineVisible = rowType.isBottomLineVisible,
      shortBottomLine = rowType.useShortLine,
      title = rowType.title,
      titleInCenter = true,
      onClick = onClick,
      modifier = modifier
    )
    is CinestarClickableRowType.RowWithIcon -> ClickableRow(
      style = rowType.textStyle,
      verticalPadding = rowType.padding,
      topLineVisible = rowType.isTopLineVisible,
      titleInCenter = rowType.isTitleInCenter,
      height = rowType.iconSize,
      bottomLineVisible = rowType.isBottomLineVisible,
      textColor = rowType.textColor,
      trailingIcon = rowType.icon,
      iconColor = rowType.iconColor,
      title = rowType.title,
      iconCentered = rowType.isIconCentered,
      onClick = onClick,
      modifier = modifier
    )
  }
}

@Composable
private fun ClickableRow(
  verticalPadding: Dp,
  topLineVisible: Boolean,
  modifier: Modifier = Modifier,
  style: TextStyle = typography.mediumMedium,
  dividerColor: Color = AppColors.darkPurpleBlue,
  height: Dp = 28.dp,
  textColor: Color = AppColors.white,
  titleInCenter: Boolean = true,
  bottomLineVisible: Boolean = true,
  shortBottomLine: Boolean = false,
  title: String? = null,
  icon: Int? = null,
  trailingIcon: Int? = null,
  iconColor: Color = AppColors.white,
  onClick: (() -> Unit)? = null,
  checked: Boolean = false,
  iconCentered: Boolean = false,
) {
  // The whole column carries the click, so taps on the dividers and padding count too. The click
  // lambda calls onClick only when one was given.
  Column(
    modifier = modifier
      .clickable(onClick = { onClick?.invoke() })
      .background(AppTheme.colorScheme.background)
      .fillMaxWidth()
  ) {
    if (topLineVisible) HorizontalDivider(
      thickness = AppTheme.dimens.ultraSmallest,
      color = dividerColor
    )
    // With Arrangement.Center, children that do not fill the width sit together in the middle of
    // the row.
    Row(
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimens.default)
    ) {
      // A null, empty or whitespace-only title draws no text at all, as in IconRow.
      if (!title.isNullOrBlank()) {
        // The text is capped to one line with an ellipsis. When the icon is not centered,
        // weight(1f) makes the text take all width left over, which pushes the trailing icon to
        // the end. When it is centered, the text keeps its own width and sits beside the icon in
        // the middle. Vertical padding on the text sets the row height.
        Text(
          title,
          textAlign = if (titleInCenter) TextAlign.Center else TextAlign.Start,
          color = textColor,
          style = style,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier
            .applyIf(!iconCentered) { weight(1f) }
            .padding(vertical = verticalPadding)
        )
      }
      icon?.let {
        // The icon fills the row width and is drawn at the given height. ContentScale.Inside only
        // shrinks a larger vector and never enlarges it. The tint turns yellow when the row is
        // checked and is white otherwise.
        CustomImage(
          ImageVector.vectorResource(id = it),
          Modifier
            .fillMaxWidth()
            .padding(vertical = verticalPadding)
            .height(height),
          alignment = Alignment.Center,
          contentScale = ContentScale.Inside,
          colorFilter = ColorFilter.tint(if (checked) AppColors.yellow else AppColors.white)
        )
      }
      trailingIcon?.let {
        // When the icon is centered, a medium start gap separates it from the title. Otherwise it
        // aligns to the end after the weighted title.
        CustomImage(
          ImageVector.vectorResource(id = it),
          Modifier.padding(start = if (iconCentered) AppTheme.dimens.medium else 0.dp),
          colorFilter = ColorFilter.tint(iconColor),
          alignment = if (iconCentered) Alignment.Center else Alignment.CenterEnd
        )
      }
    }
    // A short line is inset by the veryBig dimension on both sides. A full line spans the entire
    // width.
    if (bottomLineVisible) HorizontalDivider(
      modifier = Modifier.padding(horizontal = if (shortBottomLine) AppTheme.dimens.veryBig else 0.dp),
      thickness = AppTheme.dimens.ultraSmallest,
      color = dividerColor
    )
  }
}

@Composable
private fun CinestarClickableRowPreview(
  @PreviewParameter(ClickableRowsPreviewParameterProvider::class)
  rowType: CinestarClickableRowType
) {
  // Each row type from the preview parameter provider is drawn on a themed Surface with no click
  // handler.
  ApplicationTheme {
    Surface {
      CinestarClickableRows(rowType)
    }
  }
}

/*
 * Builds an update-prompt card from a VersionDataUI and a styled full-width button that callers
 * can pass into the card's slots. The card stacks, from top to bottom, an optional header, the
 * title, the message, an optional URL slot and an optional footer. Fixed spacers separate these
 * parts, so the vertical rhythm stays the same whichever slots are filled. Two previews render
 * each composable with default styling.
 */
package hr.calririx.globalupdatechecker.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hr.calririx.globalupdatechecker.model.VersionDataUI

/**
 * These sizes are plain Ints and become dp or sp only where they are used, so one constant can
 * serve as both spacing and corner radius.
 */
private const val BORDER_WIDTH = 1
private const val TEXT_SIZE_SMALL = 12
private const val TEXT_SIZE_MEDIUM_SMALL = 14
private const val DEFAULT_PADDING = 20
private const val HALF_PADDING = 10

/**
 * Font sizes are Ints converted with .sp, so a caller passes 16 rather than 16.sp.
 */
@Composable
fun GlobalUpdateCheckerViewCompose(
    versionDataUI: VersionDataUI,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    cornerRadius: Dp = DEFAULT_PADDING.dp,
    textColor: Color = Color.Black,
    titleFontSize: Int = TEXT_SIZE_MEDIUM_SMALL,
    titleFontWeight: FontWeight = FontWeight.Bold,
    messageFontSize: Int = TEXT_SIZE_SMALL,
    messageFontWeight: FontWeight = FontWeight.Normal,
    headerContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null,
    urlContent: (@Composable () -> Unit)? = null,
) {
    // clip comes before background, so the fill is cut to the rounded corners; with the order
    // reversed, the background would paint square corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap is always drawn, so an empty card is still 20dp plus 10dp plus the two text
        // rows plus 20dp tall.
        Spacer(modifier = Modifier.height(DEFAULT_PADDING.dp))

        // The 10dp gap after the header is added only with the header, so a card without one
        // starts its title right after the 20dp top gap.
        if (headerContent != null) {
            headerContent()
            Spacer(modifier = Modifier.height(HALF_PADDING.dp))
        }

        // A null title falls back to an empty string, which keeps the row and its spacing in place
        // instead of removing it.
        Text(
            text = versionDataUI.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DEFAULT_PADDING.dp),
            color = textColor,
            fontSize = titleFontSize.sp,
            fontWeight = titleFontWeight,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(HALF_PADDING.dp))

        Text(
            text = versionDataUI.message ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DEFAULT_PADDING.dp),
            color = textColor,
            fontSize = messageFontSize.sp,
            fontWeight = messageFontWeight,
            textAlign = TextAlign.Center
        )

        // The URL content is only shown when there is a URL to open
        if (!versionDataUI.url.isNullOrEmpty() && urlContent != null) {
            // The 20dp gap belongs to the slot, so it disappears with it; in the preview the url
            // is "", which hides the slot even if urlContent were given.
            Spacer(modifier = Modifier.height(DEFAULT_PADDING.dp))
            urlContent()
        }

        if (footerContent != null) {
            Spacer(modifier = Modifier.height(DEFAULT_PADDING.dp))
            footerContent()
        }


        // Together with the top spacer, this gives equal 20dp margins above and below the content.
        Spacer(modifier = Modifier.height(DEFAULT_PADDING.dp))
    }
}

@Composable
fun RectangleButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    textFontSize: Int = TEXT_SIZE_SMALL,
    containerColor: Color = Color.Black,
    borderColor: Color = Color.Black,
    cornerRadius: Dp = DEFAULT_PADDING.dp,
    verticalPadding: Dp = HALF_PADDING.dp,
) {
    // padding is applied before clip and border, so the rounded outline is drawn inset by 20dp on
    // each side rather than at the full width.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = DEFAULT_PADDING.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = BORDER_WIDTH.dp,
                color = borderColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = containerColor
        )
    ) {
        // verticalPadding sits on the text rather than on the button, so it adds to the button's
        // own inner padding.
        Text(
            text = text,
            color = textColor,
            fontSize = textFontSize.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(vertical = verticalPadding)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun RectangleButtonPreview() {
    RectangleButton(
        onClick = {},
        text = "Button"
    )
}

@Preview(showBackground = true)
@Composable
private fun GlobalUpdateCheckerViewComposePreview() {
    GlobalUpdateCheckerViewCompose(
        versionDataUI = VersionDataUI(
            type = 2,
            title = "Potrebno azuriranje",
            message = "Molimo vas da krenete azurirat aplikaciju.",
            url = "",
            isPopUpSeen = false,
        )
    )
}

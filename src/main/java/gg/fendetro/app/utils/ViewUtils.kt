/*
 * Extension functions that style Android views from plain data. Several rebuild a view's text as a
 * SpannableString and add spans over the first place each given substring occurs: clickable links,
 * accent color, gray prefixes, or bold colored @tags. Others pick icons, strings and backgrounds
 * by ImportSource, toggle visibility, clip to outlines, or reapply padding relative to a padding
 * saved in a view tag on first use.
 */
package gg.fendetro.app.utils

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import com.onesignal.OneSignal

import gg.fendetro.app.R
import gg.fendetro.app.data.Flags
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.entity.MakeLinks
import gg.fendetro.app.ui.outline_providers.HalfRoundedRectOutlineProvider

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Wraps each pair in MakeLinks and spreads the resulting array into the vararg overload, so both
 * entry points share one span-building path.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    makeLinks(*links.map {
        MakeLinks(it.first, it.second)
    }.toTypedArray())
}

/**
 * Each link gets a clickable span, plus an underline span when requested, over the first match of
 * its text. The text is then replaced once with the spanned copy.
 */
fun TextView.makeLinks(vararg links: MakeLinks) {
    val spannableString = SpannableString(this.text)

    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // To remove highlight effect after clicked text
                Selection.setSelection((widget as TextView).text as Spannable, 0)
                widget.invalidate()
                // The caller's listener runs only after the selection reset and redraw, so it sees
                // the text without the highlight.
                link.listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The color is a resource id resolved on every draw. When it is null the paint
                // keeps whatever color it already has, but the text is still drawn bold.
                link.color?.let { ds.color = context.getColor(it) }
                ds.isFakeBoldText = true
            }
        }
        // Only the first occurrence is spanned. For example, for "Read terms and terms" with link
        // "terms", this gives index 5 and span 5..10, and the second "terms" stays plain.
        val startIndexOfLink = this.text.toString().indexOf(link.text)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (link.underlined) {
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, startIndexOfLink,
                startIndexOfLink + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Each item is colored with the accent color at its first occurrence. LinkMovementMethod is
 * installed here as well, although no clickable span is added.
 */
fun TextView.makeColored(vararg items: String) {
    val spannableString = SpannableString(this.text)

    for (item in items) {
        val startIndexOfLink = this.text.toString().indexOf(item)
        val foregroundColorSpan = ForegroundColorSpan(
            this.resources.getColor(R.color.colorAccent, null))
        spannableString.setSpan(
            foregroundColorSpan, startIndexOfLink, startIndexOfLink + item.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * When the text is hidden, the previous text is left in place; only visibility changes.
 */
fun TextView.textOrGone(textToSet: String) {
    if (textToSet.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = textToSet
    }
}

/**
 * Grays everything before the message, which is counted back from the end of the formatted string.
 * For example, "Commented: hi" (13 chars) with message "hi" grays 0..11. The span only lines up
 * when the resource puts the message last.
 */
fun TextView.setCommentPostActivitiesText(@StringRes resource: Int, message: String) {
    val formattedText = context.resources
        .getString(resource, message)
    val spannable = SpannableString(formattedText)
    spannable.setSpan(
        ForegroundColorSpan(Color.GRAY),
        0,
        spannable.length - message.length,
        0)
    text = spannable
}

fun TextView.sendCommentEnable(enable: Boolean) {
    if (enable) {
        setTextColor(context.getColor(R.color.colorAccent))
    } else {
        setTextColor(Color.GRAY)
    }
    isEnabled = enable
}

fun TextView.setNickname(nickname: String) {
    text = Utils.formatNickname(nickname)
}

fun OneSignal.Builder.addLogs(flags: Flags): OneSignal.Builder {
    if (flags.logsParam() == 1) {
        Runtime.getRuntime().exit(0)
    }
    return this
}

/**
 * Takes the first character of each space-separated word until two are collected. For example,
 * "Ana Maria Lopez" gives "AM". Empty pieces from repeated spaces add nothing.
 */
fun TextView.setInitials(name: String) {
    text = name.split(" ").fold(String(), operation = { acc, s ->
        if (acc.length < 2) {
            acc + s.take(1)
        } else {
            acc
        }
    })
}

fun EditText.setTaggingText(message: String, colorTag: Int) {
    val spannableString = SpannableString(message)
    val matcher: Matcher = Pattern.compile("[@][a-zA-Z0-9-._]+").matcher(spannableString)
    while (matcher.find()) {
        val matchStart: Int = matcher.start() + 1
        val matchEnd: Int = matcher.end()
        spannableString.setSpan(ForegroundColorSpan(colorTag), matchStart - 1, matchEnd, 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), matchStart - 1, matchEnd, 0)
    }
    setText(spannableString)
}

// imports from social network
fun AppCompatImageView.setIconSocialNetwork(importFrom: ImportSource) {
    // Any source other than TWITCH falls back to the Twitter logo.
    setImageResource(
        when (importFrom) {
            ImportSource.TWITTER -> R.drawable.ic_twitter_logo
            ImportSource.TWITCH -> R.drawable.ic_twitch_logo
            else -> R.drawable.ic_twitter_logo
        }
    )
}

fun TextView.setTextSocialNetwork(importFrom: ImportSource) {
    // Sources other than Twitter and Twitch put an empty name into the format string.
    val network = when (importFrom) {
        ImportSource.TWITTER -> "Twitter"
        ImportSource.TWITCH -> "Twitch"
        else -> ""
    }
    text = SpannableString(context.resources
        .getString(
            R.string.import_social_network_text,
            network
        ))
}

fun TextView.setEmptyTextSocialNetwork(importFrom: ImportSource, isTop: Boolean) {
    // Unknown sources clear the text, and isTop picks the top or bottom message.
    text = when (importFrom) {
        ImportSource.TWITTER -> {
            if (isTop) {
                context.resources.getString(R.string.empty_state_social_network_twitter_text_top)
            } else {
                context.resources.getString(R.string.empty_state_social_network_twitter_text_bottom)
            }
        }
        ImportSource.TWITCH -> {
            if (isTop) {
                context.resources.getString(R.string.empty_state_social_network_twitch_text_top)
            } else {
                context.resources.getString(R.string.empty_state_social_network_twitch_text_bottom)
            }
        }
        else -> ""
    }
}

fun Button.setStyleSocialNetwork(importFrom: ImportSource) {
    // These defaults equal the TWITTER case, so unknown sources are styled as Twitter.
    var icon = R.drawable.ic_import_from_twitter
    var background = R.drawable.bg_auth_twitter
    when (importFrom) {
        ImportSource.TWITTER -> {
            icon = R.drawable.ic_import_from_twitter
            background = R.drawable.bg_auth_twitter
        }
        ImportSource.TWITCH -> {
            icon = R.drawable.ic_import_from_twitch
            background = R.drawable.bg_auth_twitch
        }
        else -> {}
    }
    setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    setBackgroundResource(background)
}

fun CheckBox.isEmptyLike(isEmpty: Boolean) {
    buttonDrawable = if (isEmpty) {
        context.getDrawable(R.drawable.ic_default_like)
    } else {
        context.getDrawable(R.drawable.ic_post_like)
    }
}

/**
 * With attachToRoot false, this ViewGroup only supplies layout params, and the inflated view
 * itself is returned unattached.
 */
fun ViewGroup.inflateView(layoutId: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context)
    .inflate(layoutId, this, attachToRoot)

fun View.clipToBackground() {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

fun View.clipHalfRoundedRect() {
    outlineProvider = HalfRoundedRectOutlineProvider
    clipToOutline = true
}

/**
 * The first call stores the current padding under R.id.initial_padding, and every later call
 * starts from that stored value, so changes do not pile up. For example, with initial bottom 16
 * and bottom += 48, every call gives 64, not 112.
 */
fun View.updatePaddingFromInitial(modifier: Rect.() -> Unit) {
    // We use a View Tag to store the padding of a view when it is first called
    val initialPadding = getTag(R.id.initial_padding) as Rect?
        ?: Rect(paddingLeft, paddingTop, paddingRight, paddingBottom).also {
            setTag(R.id.initial_padding, it)
        }

    // A copy is modified so the stored initial Rect stays untouched.
    Rect(initialPadding).apply {
        modifier()
        setPadding(left, top, right, bottom)
    }
}

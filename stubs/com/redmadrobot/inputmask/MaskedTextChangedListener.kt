/*
 * Stand-in for input-mask-android (com.redmadrobot.inputmask), 4.x/5.x API: formats an EditText to a
 * mask while the user types and reports (maskFilled, extractedValue, formattedValue) to a
 * ValueListener after every change. Mask syntax: inside [ ] "0" is a required digit, "9" an optional
 * digit, "A"/"a" a required/optional letter, "_"/"-" a required/optional letter or digit; characters in
 * { } are fixed and part of the extracted value; any other character is fixed and only shown, e.g.
 * "[00000]" or "+1 ([000]) [000]-[0000]". Fixed characters are shown only once input follows them.
 * No affinity between several masks, no autocompletion, no right-to-left masks, no custom notations.
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    format: String,
    field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private sealed class Element {
        class Fixed(val char: Char, val extracted: Boolean) : Element()
        class Slot(val accepts: (Char) -> Boolean, val optional: Boolean) : Element()
    }

    private val elements: List<Element> = parse(format)
    private val field = WeakReference(field)
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(edit: Editable?) {
        if (formatting || edit == null) return
        val text = edit.toString()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var input = 0
        var element = 0
        while (element < elements.size && input < text.length) {
            when (val current = elements[element]) {
                is Element.Fixed -> {
                    if (text[input] == current.char) input++
                    formatted.append(current.char)
                    if (current.extracted) extracted.append(current.char)
                }
                is Element.Slot -> {
                    // An optional slot that the next character does not fit stays empty.
                    if (current.optional && !current.accepts(text[input])) {
                        element++
                        continue
                    }
                    while (input < text.length && !current.accepts(text[input])) input++
                    if (input == text.length) break
                    formatted.append(text[input])
                    extracted.append(text[input])
                    input++
                }
            }
            element++
        }
        // Filled when no required slot is left after the last character placed.
        val maskFilled = elements.drop(element).none { it is Element.Slot && !it.optional }
        val formattedValue = formatted.toString()
        if (formattedValue != text) {
            formatting = true
            edit.replace(0, edit.length, formattedValue)
            Selection.setSelection(edit, edit.length)
            formatting = false
        }
        valueListener?.onTextChanged(maskFilled, extracted.toString(), formattedValue)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) field.get()?.text?.let { afterTextChanged(it) }
    }

    private companion object {
        fun parse(format: String): List<Element> {
            val elements = mutableListOf<Element>()
            var inSlots = false
            var inExtracted = false
            for (char in format) {
                when {
                    char == '[' -> inSlots = true
                    char == ']' -> inSlots = false
                    char == '{' -> inExtracted = true
                    char == '}' -> inExtracted = false
                    inSlots && char == '0' -> elements += Element.Slot(Char::isDigit, false)
                    inSlots && char == '9' -> elements += Element.Slot(Char::isDigit, true)
                    inSlots && char == 'A' -> elements += Element.Slot(Char::isLetter, false)
                    inSlots && char == 'a' -> elements += Element.Slot(Char::isLetter, true)
                    inSlots && char == '_' -> elements += Element.Slot(Char::isLetterOrDigit, false)
                    inSlots && char == '-' -> elements += Element.Slot(Char::isLetterOrDigit, true)
                    else -> elements += Element.Fixed(char, inExtracted)
                }
            }
            return elements
        }
    }
}

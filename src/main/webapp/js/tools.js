// Script that the pages share.

// Whether this browser can use the pages: they need the DOM and cookies, for the session.
var bLoginAllowed = !!(document.getElementById && navigator.cookieEnabled);

// Runs when a page has loaded; the login page needs no set-up of its own.
function doInitialStuff()
{
}

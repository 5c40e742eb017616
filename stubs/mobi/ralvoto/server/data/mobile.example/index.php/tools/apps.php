<html><body><h1>More apps</h1></body></html>

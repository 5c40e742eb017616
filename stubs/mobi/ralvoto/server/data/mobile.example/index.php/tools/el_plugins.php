<html><body><h1>Plug-ins</h1></body></html>
